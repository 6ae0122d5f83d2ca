/*
 * Maps a row of the relation table linking two Person entities with an integer type code, and owns
 * the person1 and person2 foreign keys that Person's two relation sets mirror. The unique
 * constraint allows one row per ordered (person1, person2, type) triple, so a pair may have
 * several types, while (A, B, t) and (B, A, t) count as different rows.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "relation", catalog = "wikipedia_names", uniqueConstraints =
       @UniqueConstraint(columnNames = {"person1", "person2", "type"}))
public class Relation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer relationsId;
    private Person personByPerson2;
    private Person personByPerson1;
    private int type;

    public Relation() {
    }

    // Parameter order is person2 before person1: new Relation(b, a, 1) stores a in person1 and b
    // in person2.
    public Relation(Person personByPerson2, Person personByPerson1, int type) {
        this.personByPerson2 = personByPerson2;
        this.personByPerson1 = personByPerson1;
        this.type = type;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "relations_id", unique = true, nullable = false)
    public Integer getRelationsId() {
        return this.relationsId;
    }

    public void setRelationsId(Integer relationsId) {
        this.relationsId = relationsId;
    }

    // Lazy many-to-one, so a loaded Relation may hold a proxy whose state is fetched only on first
    // use.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "person2", nullable = false)
    public Person getPersonByPerson2() {
        return this.personByPerson2;
    }

    public void setPersonByPerson2(Person personByPerson2) {
        this.personByPerson2 = personByPerson2;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "person1", nullable = false)
    public Person getPersonByPerson1() {
        return this.personByPerson1;
    }

    public void setPersonByPerson1(Person personByPerson1) {
        this.personByPerson1 = personByPerson1;
    }

    @Column(name = "type", nullable = false)
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
