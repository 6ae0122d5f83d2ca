/*
 * Maps one row of the category table in the wikipedia_names catalog. The mapping annotations sit
 * on the getters, so the persistence provider reads and writes each column through these getters
 * and setters. The id comes from the database on insert, and PersonInCategory rows refer to it to
 * link a person to a category.
 */
package ir.ac.telrario.wikipedia.dbaccess.person;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * A Wikipedia category page. The database rejects a second row with the same link.
 */
@Entity
@Table(name = "category", catalog = "wikipedia_names", uniqueConstraints =
       @UniqueConstraint(columnNames = "link"))
public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null on an object made by either constructor until the row is inserted, because the
     * IDENTITY strategy takes the value from the table's auto-increment column.
     */
    private Integer categoryId;
    private String title;
    private String link;
    /**
     * A non-null column; after NameDownloader runs, CrawlerTest expects 1 here for every category
     * it stored.
     */
    private boolean processed;
    private String file;

    /**
     * Needed by the persistence provider, which creates the entity first and then fills it through
     * the setters.
     */
    public Category() {
    }

    /**
     * Leaves categoryId null so the insert gets a generated id; the column mappings declare title,
     * link and file non-null with lengths 200, 400 and 100.
     */
    public Category(String title, String link, boolean processed, String file) {
        this.title = title;
        this.link = link;
        this.processed = processed;
        this.file = file;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "category_id", unique = true, nullable = false)
    public Integer getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Column(name = "title", nullable = false, length = 200)
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Column(name = "link", unique = true, nullable = false, length = 400)
    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Column(name = "processed", nullable = false)
    public boolean isProcessed() {
        return this.processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    @Column(name = "file", nullable = false, length = 100)
    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
