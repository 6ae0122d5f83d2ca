/*
 * Maps the person_in_category table, one row per pairing of a Person and a Category, with an id of
 * its own. Both sides are many-to-one, so one person can appear in many categories and one
 * category can list many persons. Each side is stored as a foreign key column named after it.
 */
package ir.ac.telrario.wikipedia.dbaccess.person;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Ties a person to a category that lists it.
 */
@Entity
@Table(name = "person_in_category", catalog = "wikipedia_names")
public class PersonInCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the database assigns it through its auto-increment column.
     */
    private Integer personInCategoryId;
    private Person person;
    private Category category;

    public PersonInCategory() {
    }

    /**
     * Takes both ends of the link and leaves the id to the database; both join columns are
     * declared non-null.
     */
    public PersonInCategory(Person person, Category category) {
        this.person = person;
        this.category = category;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "person_in_category_id", unique = true, nullable = false)
    public Integer getPersonInCategoryId() {
        return this.personInCategoryId;
    }

    public void setPersonInCategoryId(Integer personInCategoryId) {
        this.personInCategoryId = personInCategoryId;
    }

    /**
     * With lazy fetching, the provider may return a proxy here that loads the person only on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "person", nullable = false)
    public Person getPerson() {
        return this.person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    /**
     * Lazy like person; the category column holds the category_id of the linked row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "category", nullable = false)
    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

}
