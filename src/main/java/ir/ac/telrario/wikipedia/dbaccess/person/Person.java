/*
 * Maps one row of the person table in the wikipedia_names catalog to a JPA entity, holding name
 * parts, free-text biographical fields, a link and a file reference, and flags for download,
 * extraction and processing progress. Because @Id sits on a getter, the provider uses property
 * access: it reads and writes state through the getters and setters, so the annotations on each
 * getter define the column mapping and any logic added to an accessor runs on every load and
 * flush. Relation and PersonInCategory rows own the foreign keys, and the three sets here are the
 * inverse side, filled lazily from those rows.
 */
package ir.ac.telrario.wikipedia.dbaccess.person;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The two single-column constraints mean a second person with an equal general or link value is
 * rejected when the row is written to the database, not when the setter is called.
 */
@Entity
@Table(name = "person", catalog = "wikipedia_names", uniqueConstraints = {
        @UniqueConstraint(columnNames = "general"),
        @UniqueConstraint(columnNames = "link")})
public class Person implements Serializable {

    // Fixed serialization version, so serialized Person objects stay compatible only while this
    // number is unchanged.
    private static final long serialVersionUID = 1L;

    // Integer rather than int so an unsaved instance has a null id; the database assigns the value
    // on insert through the identity column.
    private Integer personId;
    private String general;
    private String first;
    private String last;
    private String nicknames;
    private String nationality;
    private String citizen;
    private String birthString;
    private String birthday;
    private String birthLocation;
    private String deathString;
    private String deathDate;
    private String deathLocation;
    private String deathReason;
    private String jobString;
    private String jobLocation;
    private String jobPrises;
    private String educationString;
    private String educationLocation;
    private String worldView;
    private String religion;
    private String worksString;
    private String worksDuration;
    private String worksBooks;
    private String worksPublications;
    private String workRoles;
    private String workGenres;
    private String workInstruments;
    private String link;
    private boolean extracted;
    private String file;
    private boolean downloaded;
    // Neither constructor sets this, so it starts at 0; the column is non-nullable, and 0 is what
    // a new row stores unless setProcessLevel is called first.
    private int processLevel;
    // Each collection starts as an empty set so callers can add to it on a fresh instance without
    // a null check; for instances the provider loads, the collections arrive through the setters
    // instead.
    private Set<Relation> relationsForPerson1 = new HashSet<>(0);
    private Set<Relation> relationsForPerson2 = new HashSet<>(0);
    private Set<PersonInCategory> personInCategories = new HashSet<>(0);

    // No-argument constructor required by JPA so the provider can create the entity before
    // populating it through the setters.
    public Person() {
    }

    // Sets the string and boolean columns declared non-nullable, leaving the id null until persist
    // and processLevel at 0. For example, new Person(g, l, false, f, false) satisfies every
    // not-null column, and the insert succeeds only if g and l are not already used by another
    // row.
    public Person(String general, String link, boolean extracted, String file, boolean downloaded) {
        this.general = general;
        this.link = link;
        this.extracted = extracted;
        this.file = file;
        this.downloaded = downloaded;
    }

    // Copies every argument into its field; the three sets are stored as given, not copied, so the
    // caller's set objects become this entity's collections and changes through either reference
    // are shared. processLevel and personId are not set here.
    public Person(String general, String first, String last, String nicknames, String nationality, String citizen,
            String birthString,
            String birthday, String birthLocation, String deathString, String deathDate, String deathLocation,
            String deathReason, String jobString, String jobLocation, String jobPrises, String educationString,
            String educationLocation, String worldView, String religion, String worksString,
            String worksDuration, String worksBooks, String worksPublications, String workRoles, String workGenres,
            String workInstruments, String link, boolean extracted, String file, boolean downloaded,
            Set<Relation> relationsForPerson1, Set<Relation> relationsForPerson2,
            Set<PersonInCategory> personInCategories) {
        this.general = general;
        this.first = first;
        this.last = last;
        this.nicknames = nicknames;
        this.nationality = nationality;
        this.citizen = citizen;
        this.birthString = birthString;
        this.birthday = birthday;
        this.birthLocation = birthLocation;
        this.deathString = deathString;
        this.deathDate = deathDate;
        this.deathLocation = deathLocation;
        this.deathReason = deathReason;
        this.jobString = jobString;
        this.jobLocation = jobLocation;
        this.jobPrises = jobPrises;
        this.educationString = educationString;
        this.educationLocation = educationLocation;
        this.worldView = worldView;
        this.religion = religion;
        this.worksString = worksString;
        this.worksDuration = worksDuration;
        this.worksBooks = worksBooks;
        this.worksPublications = worksPublications;
        this.workRoles = workRoles;
        this.workGenres = workGenres;
        this.workInstruments = workInstruments;
        this.link = link;
        this.extracted = extracted;
        this.file = file;
        this.downloaded = downloaded;
        this.relationsForPerson1 = relationsForPerson1;
        this.relationsForPerson2 = relationsForPerson2;
        this.personInCategories = personInCategories;
    }

    // With IDENTITY generation the key comes from the database's auto-increment column, so its
    // value is only known after the row has been inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "person_id", unique = true, nullable = false)
    public Integer getPersonId() {
        return this.personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    // general is the only name column that is both required and unique, at most 200 characters;
    // first and last below are optional and not unique.
    @Column(name = "general", unique = true, nullable = false, length = 200)
    public String getGeneral() {
        return this.general;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    @Column(name = "first", length = 100)
    public String getFirst() {
        return this.first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    @Column(name = "last", length = 100)
    public String getLast() {
        return this.last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    @Column(name = "nicknames", length = 400)
    public String getNicknames() {
        return this.nicknames;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    @Column(name = "nationality", length = 100)
    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @Column(name = "citizen", length = 100)
    public String getCitizen() {
        return this.citizen;
    }

    public void setCitizen(String citizen) {
        this.citizen = citizen;
    }

    @Column(name = "birth_string", length = 100)
    public String getBirthString() {
        return this.birthString;
    }

    public void setBirthString(String birthString) {
        this.birthString = birthString;
    }

    @Column(name = "birthday", length = 100)
    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Column(name = "birth_location", length = 100)
    public String getBirthLocation() {
        return this.birthLocation;
    }

    public void setBirthLocation(String birthLocation) {
        this.birthLocation = birthLocation;
    }

    @Column(name = "death_string", length = 100)
    public String getDeathString() {
        return this.deathString;
    }

    public void setDeathString(String deathString) {
        this.deathString = deathString;
    }

    @Column(name = "death_date", length = 100)
    public String getDeathDate() {
        return this.deathDate;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    @Column(name = "death_location", length = 100)
    public String getDeathLocation() {
        return this.deathLocation;
    }

    public void setDeathLocation(String deathLocation) {
        this.deathLocation = deathLocation;
    }

    @Column(name = "death_reason", length = 200)
    public String getDeathReason() {
        return this.deathReason;
    }

    public void setDeathReason(String deathReason) {
        this.deathReason = deathReason;
    }

    @Column(name = "job_string", length = 100)
    public String getJobString() {
        return this.jobString;
    }

    public void setJobString(String jobString) {
        this.jobString = jobString;
    }

    @Column(name = "job_location", length = 100)
    public String getJobLocation() {
        return this.jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    @Column(name = "job_prises", length = 300)
    public String getJobPrises() {
        return this.jobPrises;
    }

    public void setJobPrises(String jobPrises) {
        this.jobPrises = jobPrises;
    }

    @Column(name = "education_string", length = 100)
    public String getEducationString() {
        return this.educationString;
    }

    public void setEducationString(String educationString) {
        this.educationString = educationString;
    }

    @Column(name = "education_location", length = 100)
    public String getEducationLocation() {
        return this.educationLocation;
    }

    public void setEducationLocation(String educationLocation) {
        this.educationLocation = educationLocation;
    }

    @Column(name = "world_view", length = 100)
    public String getWorldView() {
        return this.worldView;
    }

    public void setWorldView(String worldView) {
        this.worldView = worldView;
    }

    @Column(name = "religion", length = 100)
    public String getReligion() {
        return this.religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    @Column(name = "works_string", length = 100)
    public String getWorksString() {
        return this.worksString;
    }

    public void setWorksString(String worksString) {
        this.worksString = worksString;
    }

    @Column(name = "works_duration", length = 100)
    public String getWorksDuration() {
        return this.worksDuration;
    }

    public void setWorksDuration(String worksDuration) {
        this.worksDuration = worksDuration;
    }

    @Column(name = "works_books", length = 500)
    public String getWorksBooks() {
        return this.worksBooks;
    }

    public void setWorksBooks(String worksBooks) {
        this.worksBooks = worksBooks;
    }

    @Column(name = "works_publications", length = 200)
    public String getWorksPublications() {
        return this.worksPublications;
    }

    public void setWorksPublications(String worksPublications) {
        this.worksPublications = worksPublications;
    }

    @Column(name = "work_roles", length = 500)
    public String getWorkRoles() {
        return this.workRoles;
    }

    public void setWorkRoles(String workRoles) {
        this.workRoles = workRoles;
    }

    @Column(name = "work_genres", length = 100)
    public String getWorkGenres() {
        return this.workGenres;
    }

    public void setWorkGenres(String workGenres) {
        this.workGenres = workGenres;
    }

    @Column(name = "work_instruments", length = 100)
    public String getWorkInstruments() {
        return this.workInstruments;
    }

    public void setWorkInstruments(String workInstruments) {
        this.workInstruments = workInstruments;
    }

    // Second unique key of the table: two persons cannot share a link, and it must be non-null
    // before saving, as must extracted, file and downloaded below.
    @Column(name = "link", unique = true, nullable = false, length = 400)
    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    // extracted, downloaded and processLevel are stored progress markers; nothing in this class
    // changes them except the constructors and their setters.
    @Column(name = "extracted", nullable = false)
    public boolean isExtracted() {
        return this.extracted;
    }

    public void setExtracted(boolean extracted) {
        this.extracted = extracted;
    }

    @Column(name = "file", nullable = false, length = 100)
    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Column(name = "downloaded", nullable = false)
    public boolean isDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    // A primitive int cannot be null, so every Person writes a number to this non-nullable column,
    // 0 unless set.
    @Column(name = "process_level", nullable = false)
    public int getProcessLevel() {
        return processLevel;
    }

    public void setProcessLevel(int processLevel) {
        this.processLevel = processLevel;
    }

    // Inverse side of Relation.personByPerson1: the foreign key lives in relation.person1, so
    // adding a Relation to this set alone writes nothing to that column, and the Relation's own
    // personByPerson1 must point to this Person. CascadeType.ALL carries persist, merge, remove,
    // refresh and detach from this Person to each Relation in the set, so removing the Person
    // removes those rows too. Lazy fetch loads the set on first access, which needs an open
    // persistence context.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "personByPerson1")
    public Set<Relation> getRelationsForPerson1() {
        return this.relationsForPerson1;
    }

    public void setRelationsForPerson1(Set<Relation> relationsForPerson1) {
        this.relationsForPerson1 = relationsForPerson1;
    }

    // Mirrors the set above for rows where this person is person2; a person's full list of
    // relations is the union of both sets, since each Relation row appears in one set of each of
    // its two persons.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "personByPerson2")
    public Set<Relation> getRelationsForPerson2() {
        return this.relationsForPerson2;
    }

    public void setRelationsForPerson2(Set<Relation> relationsForPerson2) {
        this.relationsForPerson2 = relationsForPerson2;
    }

    // Inverse side keyed by PersonInCategory's person property; with CascadeType.ALL, persisting
    // or removing this Person does the same to each PersonInCategory in the set, and the set loads
    // lazily on first access.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "person")
    public Set<PersonInCategory> getPersonInCategories() {
        return this.personInCategories;
    }

    public void setPersonInCategories(Set<PersonInCategory> personInCategories) {
        this.personInCategories = personInCategories;
    }

}
