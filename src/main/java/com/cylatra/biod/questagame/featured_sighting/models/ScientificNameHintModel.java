/*
 * Holds one scientific-name hint read from JSON through Jackson's codehaus annotations, each
 * property tied to a private field and its getter and setter by the same name. The same object can
 * be passed between Android components as a Parcelable. writeToParcel writes the 23 fields in a
 * fixed order, and both the Parcel constructor (reached through CREATOR) and readFromParcel read
 * them back in that same order. toString joins the scientific name and the rank for display.
 */
package com.cylatra.biod.questagame.featured_sighting.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScientificNameHintModel implements Parcelable{

    /**
     * Numeric and flag fields are boxed Integer or Boolean, so a JSON property that is missing or
     * null stays null instead of becoming 0 or false; writeValue and readValue below carry that
     * null through a Parcel.
     */
    @JsonProperty("key")
    private Integer key;
    @JsonProperty("kingdom")
    private String kingdom;
    @JsonProperty("phylum")
    private String phylum;
    @JsonProperty("order")
    private String order;
    @JsonProperty("family")
    private String family;
    @JsonProperty("genus")
    private String genus;
    @JsonProperty("species")
    private String species;
    @JsonProperty("kingdomKey")
    private Integer kingdomKey;
    @JsonProperty("phylumKey")
    private Integer phylumKey;
    @JsonProperty("classKey")
    private Integer classKey;
    @JsonProperty("orderKey")
    private Integer orderKey;
    @JsonProperty("familyKey")
    private Integer familyKey;
    @JsonProperty("genusKey")
    private Integer genusKey;
    @JsonProperty("speciesKey")
    private Integer speciesKey;
    @JsonProperty("parent")
    private String parent;
    @JsonProperty("parentKey")
    private Integer parentKey;
    @JsonProperty("nubKey")
    private Integer nubKey;
    @JsonProperty("scientificName")
    private String scientificName;
    @JsonProperty("canonicalName")
    private String canonicalName;
    @JsonProperty("rank")
    private String rank;
    @JsonProperty("status")
    private String status;
    @JsonProperty("synonym")
    private Boolean synonym;
    /**
     * Maps the JSON property "class"; the field needs another name because class is a Java
     * keyword.
     */
    @JsonProperty("class")
    private String _class;


    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ScientificNameHintModel> CREATOR = new Parcelable.Creator<ScientificNameHintModel>() {

        @Override
        public ScientificNameHintModel createFromParcel(Parcel source) {
            return new ScientificNameHintModel(source);
        }

        @Override
        public ScientificNameHintModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the Parcel to fill
            // when unmarshalling arrays of this type.
            return new ScientificNameHintModel[size];
        }
    };

    /**
     * The field and both of its accessors carry the same JSON name, so Jackson treats all three as
     * one property whether it reads through the field or through the methods.
     */
    @JsonProperty("key")
    public Integer getKey() {
        return key;
    }

    @JsonProperty("key")
    public void setKey(Integer key) {
        this.key = key;
    }

    @JsonProperty("kingdom")
    public String getKingdom() {
        return kingdom;
    }

    @JsonProperty("kingdom")
    public void setKingdom(String kingdom) {
        this.kingdom = kingdom;
    }

    @JsonProperty("phylum")
    public String getPhylum() {
        return phylum;
    }

    @JsonProperty("phylum")
    public void setPhylum(String phylum) {
        this.phylum = phylum;
    }

    @JsonProperty("order")
    public String getOrder() {
        return order;
    }

    @JsonProperty("order")
    public void setOrder(String order) {
        this.order = order;
    }

    @JsonProperty("family")
    public String getFamily() {
        return family;
    }

    @JsonProperty("family")
    public void setFamily(String family) {
        this.family = family;
    }

    @JsonProperty("genus")
    public String getGenus() {
        return genus;
    }

    @JsonProperty("genus")
    public void setGenus(String genus) {
        this.genus = genus;
    }

    @JsonProperty("species")
    public String getSpecies() {
        return species;
    }

    @JsonProperty("species")
    public void setSpecies(String species) {
        this.species = species;
    }

    @JsonProperty("kingdomKey")
    public Integer getKingdomKey() {
        return kingdomKey;
    }

    @JsonProperty("kingdomKey")
    public void setKingdomKey(Integer kingdomKey) {
        this.kingdomKey = kingdomKey;
    }

    @JsonProperty("phylumKey")
    public Integer getPhylumKey() {
        return phylumKey;
    }

    @JsonProperty("phylumKey")
    public void setPhylumKey(Integer phylumKey) {
        this.phylumKey = phylumKey;
    }

    @JsonProperty("classKey")
    public Integer getClassKey() {
        return classKey;
    }

    @JsonProperty("classKey")
    public void setClassKey(Integer classKey) {
        this.classKey = classKey;
    }

    @JsonProperty("orderKey")
    public Integer getOrderKey() {
        return orderKey;
    }

    @JsonProperty("orderKey")
    public void setOrderKey(Integer orderKey) {
        this.orderKey = orderKey;
    }

    @JsonProperty("familyKey")
    public Integer getFamilyKey() {
        return familyKey;
    }

    @JsonProperty("familyKey")
    public void setFamilyKey(Integer familyKey) {
        this.familyKey = familyKey;
    }

    @JsonProperty("genusKey")
    public Integer getGenusKey() {
        return genusKey;
    }

    @JsonProperty("genusKey")
    public void setGenusKey(Integer genusKey) {
        this.genusKey = genusKey;
    }

    @JsonProperty("speciesKey")
    public Integer getSpeciesKey() {
        return speciesKey;
    }

    @JsonProperty("speciesKey")
    public void setSpeciesKey(Integer speciesKey) {
        this.speciesKey = speciesKey;
    }

    @JsonProperty("parent")
    public String getParent() {
        return parent;
    }

    @JsonProperty("parent")
    public void setParent(String parent) {
        this.parent = parent;
    }

    @JsonProperty("parentKey")
    public Integer getParentKey() {
        return parentKey;
    }

    @JsonProperty("parentKey")
    public void setParentKey(Integer parentKey) {
        this.parentKey = parentKey;
    }

    @JsonProperty("nubKey")
    public Integer getNubKey() {
        return nubKey;
    }

    @JsonProperty("nubKey")
    public void setNubKey(Integer nubKey) {
        this.nubKey = nubKey;
    }

    @JsonProperty("scientificName")
    public String getScientificName() {
        return scientificName;
    }

    @JsonProperty("scientificName")
    public void setScientificName(String scientificName) {
        this.scientificName = scientificName;
    }

    @JsonProperty("canonicalName")
    public String getCanonicalName() {
        return canonicalName;
    }

    @JsonProperty("canonicalName")
    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    @JsonProperty("rank")
    public String getRank() {
        return rank;
    }

    @JsonProperty("rank")
    public void setRank(String rank) {
        this.rank = rank;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("synonym")
    public Boolean getSynonym() {
        return synonym;
    }

    @JsonProperty("synonym")
    public void setSynonym(Boolean synonym) {
        this.synonym = synonym;
    }

    /**
     * The trailing underscore keeps this getter apart from Object.getClass(), which is final and
     * cannot be replaced; the annotation maps it back to "class".
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    /**
     * For example, scientificName "Foo bar" and rank "SPECIES" give "Foo bar - SPECIES"; string
     * concatenation prints an unset field as "null".
     */
    @Override
    public String toString() {
        return getScientificName() + " - "+getRank();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout, and the constructor and readFromParcel read in exactly
     * this sequence. Adding, removing or moving a field here must be repeated in both readers, or
     * every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Integer is written and read
        // back as null; writeString also records null.
        dest.writeValue(this.key);
        dest.writeString(this.kingdom);
        dest.writeString(this.phylum);
        dest.writeString(this.order);
        dest.writeString(this.family);
        dest.writeString(this.genus);
        dest.writeString(this.species);
        dest.writeValue(this.kingdomKey);
        dest.writeValue(this.phylumKey);
        dest.writeValue(this.classKey);
        dest.writeValue(this.orderKey);
        dest.writeValue(this.familyKey);
        dest.writeValue(this.genusKey);
        dest.writeValue(this.speciesKey);
        dest.writeString(this.parent);
        dest.writeValue(this.parentKey);
        dest.writeValue(this.nubKey);
        dest.writeString(this.scientificName);
        dest.writeString(this.canonicalName);
        dest.writeString(this.rank);
        dest.writeString(this.status);
        // Written with writeValue, so the flag keeps three states: true, false or null.
        dest.writeValue(this.synonym);
        dest.writeString(this._class);
    }

    /**
     * Performs the same reads as the Parcel constructor but overwrites the fields of an existing
     * object. The Parcel must be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns Object, so each boxed field is cast back to its type; a null that was
        // written comes back as null.
        this.key = (Integer) source.readValue(Integer.class.getClassLoader());
        this.kingdom = source.readString();
        this.phylum = source.readString();
        this.order = source.readString();
        this.family = source.readString();
        this.genus = source.readString();
        this.species = source.readString();
        this.kingdomKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.phylumKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.classKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.familyKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.genusKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.speciesKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.parent = source.readString();
        this.parentKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.nubKey = (Integer) source.readValue(Integer.class.getClassLoader());
        this.scientificName = source.readString();
        this.canonicalName = source.readString();
        this.rank = source.readString();
        this.status = source.readString();
        // Cast to Boolean to match writeValue(this.synonym) in writeToParcel; a null flag stays
        // null.
        this.synonym = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this._class = source.readString();
    }

    /**
     * Jackson builds instances through this no-argument constructor and then fills them through
     * the annotated setters.
     */
    public ScientificNameHintModel() {
    }

    /**
     * Reached only through CREATOR. It reads all 23 fields in writeToParcel order and must stay in
     * step with readFromParcel.
     */
    protected ScientificNameHintModel(Parcel in) {
        this.key = (Integer) in.readValue(Integer.class.getClassLoader());
        this.kingdom = in.readString();
        this.phylum = in.readString();
        this.order = in.readString();
        this.family = in.readString();
        this.genus = in.readString();
        this.species = in.readString();
        this.kingdomKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.phylumKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.familyKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.genusKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.speciesKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parent = in.readString();
        this.parentKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nubKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scientificName = in.readString();
        this.canonicalName = in.readString();
        this.rank = in.readString();
        this.status = in.readString();
        this.synonym = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this._class = in.readString();
    }
}
