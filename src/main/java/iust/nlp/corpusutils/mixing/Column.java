package iust.nlp.corpusutils.mixing;

/**
 * file 0 takes the first input and 1 the second. col is zero-based.
 */
class Column {
    //file = 1 pick the column from second file
    int file;
    //col number of column
    int col;    

    @Override
    public String toString() {
        return "Column{" + "file=" + file + "col=" + col + '}';
    }
    
    
}
