/*
 * Fixed-capacity char stack of tags; push refuses beyond 20 entries, while pop and examine return
 * '\0' when empty, meaning no open tag.
 */
package iust.nlp.noorretagger;

/**
 * contains tags
 *
 */
public class TagStack {

    final int MAX_SIZE = 20;
    char[] contents = new char[MAX_SIZE];
    int top = 0;

    boolean push(char item) {
        if (top == MAX_SIZE) {
            return false;
        }
        contents[top++] = item;
        return true;
    }

    char pop() {
        if (top == 0) {
            return '\0';
        }
        return contents[--top];
    }

    char examine() {
        if (top == 0) {
            return '\0';
        }
        return contents[top - 1];
    }

    void clear() {
        top = 0;
    }
}
