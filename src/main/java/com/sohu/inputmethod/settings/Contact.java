/*
 * Holds one contact in memory: an id, a display name, a photo and five lists of detail items, one
 * each for phone, email, IM, postal and organization. addItem routes an Item to its list by the
 * item's kind field, and every add method sets the item's owner to this contact. clearItems,
 * getItems and hasItem switch on the same KIND constants, and the named wrappers just pass their
 * constant. The nested Item classes carry the entry data, and their subclasses add fields for IM
 * protocol, company and title, and postal address parts. Each Vector locks only its own calls;
 * nothing synchronizes the contact as a whole.
 */
package com.sohu.inputmethod.settings;

import android.graphics.drawable.Drawable;

import java.util.Vector;

public class Contact {
    private static final String TAG = "Contact";
    private static final boolean DEBUG = false;

    /**
     * KIND_TAG has no list: addItem ignores such items, clearItems does nothing, getItems returns
     * null and hasItem returns false, the same as for any unknown kind.
     */
    public static final int KIND_TAG = 0;
    public static final int KIND_PHONE = 1;
    public static final int KIND_EMAIL = 2;
    public static final int KIND_IM = 3;
    public static final int KIND_POSTAL = 4;
    public static final int KIND_ORGANIZATION = 5;

    /**
     * Null until it is set through the two-argument constructor or setDisplayName.
     */
    private String mDisplayName;

    private int mId; // 联系人的ID

    /**
     * No constructor sets this, so it stays null until setPhoto is called.
     */
    private Drawable mPhoto;

    /**
     * For an OrgItem, company and title are printed in place of data; since LOGD discards its
     * input, this produces no output.
     */
    private void printVector(Vector<Item> v) {
        for (int i = 0; i < v.size(); i++) {
            Item item = v.get(i);
            LOGD("label ======= " + item.label);
            if (item instanceof OrgItem) {
                OrgItem org = (OrgItem) item;
                LOGD("company ===== " + org.company);
                LOGD("title ====== " + org.title);
            } else {
                LOGD("data ===== " + item.data);
            }
        }
    }

    /**
     * All five lists are created in the constructor and never replaced, so they are never null and
     * getItems can return them directly.
     */
    private Vector<Item> mPhones;

    private Vector<Item> mEmails;

    private Vector<Item> mIms;

    private Vector<Item> mPostals;

    private Vector<Item> mOrgs;

    public Contact() {
        this(0);
    }

    public Contact(int id) {
        mId = id;
        mPhones = new Vector<Item>();
        mEmails = new Vector<Item>();
        mIms = new Vector<Item>();
        mPostals = new Vector<Item>();
        mOrgs = new Vector<Item>();
    }

    /**
     * Calls this(id) first, so the lists exist before the name is set.
     */
    public Contact(int id, String name) {
        this(id);
        mDisplayName = name;
    }

    /**
     * The same item can be added twice and then appears twice. Adding it to another contact
     * repoints owner to that contact but leaves it in this list as well.
     */
    public void addEmail(Item e) {
        this.mEmails.add(e);
        e.owner = this;
    }

    public void addIm(Item i) {
        this.mIms.add(i);
        i.owner = this;
    }

    /**
     * Routes by item.kind, not by the item's class, so an OrgItem whose kind is KIND_PHONE lands
     * in the phone list; items of any other kind are dropped without error.
     */
    public void addItem(Item item) {
        switch (item.kind) {
            case KIND_PHONE:
                this.addPhone(item);
                break;

            case KIND_EMAIL:
                this.addEmail(item);
                break;

            case KIND_IM:
                this.addIm(item);
                break;

            case KIND_POSTAL:
                this.addPostal(item);
                break;

            case KIND_ORGANIZATION:
                this.addOrganization(item);
                break;
        }
    }

    public void addOrganization(Item i) {
        this.mOrgs.add(i);
        i.owner = this;

    }

    public void addPhone(Item i) {
        this.mPhones.add(i);
        i.owner = this;
    }

    public void addPostal(Item p) {
        this.mPostals.add(p);
        p.owner = this;

    }

    public void clearAddresses() {
        clearItems(KIND_POSTAL);
    }

    public void clearEmails() {
        clearItems(KIND_EMAIL);
    }

    public void clearIms() {
        clearItems(KIND_IM);
    }

    /**
     * Empties the chosen list but leaves owner set on the removed items.
     */
    public void clearItems(int kind) {
        switch (kind) {
            case KIND_PHONE:
                this.mPhones.clear();
                break;

            case KIND_EMAIL:
                this.mEmails.clear();
                break;

            case KIND_IM:
                this.mIms.clear();
                break;

            case KIND_POSTAL:
                this.mPostals.clear();
                break;

            case KIND_ORGANIZATION:
                this.mOrgs.clear();
                break;
            default:
                break;
        }

    }

    public void clearOrganizations() {
        clearItems(KIND_ORGANIZATION);

    }

    public void clearPhones() {
        clearItems(KIND_PHONE);

    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public Vector<Item> getEmails() {
        return getItems(KIND_EMAIL);
    }

    public int getId() {
        return this.mId;
    }

    public Vector<Item> getIms() {

        return getItems(KIND_IM);
    }

    /**
     * Returns the live list, not a copy, so a caller that adds through it changes the contact
     * without owner being set.
     */
    public Vector<Item> getItems(int kind) {
        switch (kind) {
            case KIND_PHONE:
                return this.mPhones;

            case KIND_EMAIL:
                return this.mEmails;

            case KIND_IM:
                return this.mIms;

            case KIND_POSTAL:
                return this.mPostals;

            case KIND_ORGANIZATION:
                return this.mOrgs;
            default:
                break;
        }
        return null;

    }

    public Vector<Item> getOrganizations() {

        return getItems(KIND_ORGANIZATION);
    }

    public Vector<Item> getPhones() {
        return getItems(KIND_PHONE);
    }

    public Drawable getPhoto() {
        return this.mPhoto;
    }

    public Vector<Item> getPostals() {

        return this.getItems(KIND_POSTAL);
    }

    /**
     * Counts entries across all five lists, duplicates included; e.g. 2 phones, 1 email, no IM, 1
     * postal and 1 organization give 5.
     */
    public int getTotalItemCount() {
        int total = mPhones.size() + mEmails.size() + mIms.size() + mPostals.size() + mOrgs.size();
        return total;
    }

    public boolean hasAddress() {

        return hasItem(KIND_POSTAL);
    }

    public boolean hasEmail() {
        return hasItem(KIND_EMAIL);
    }

    public boolean hasIm() {
        return hasItem(KIND_IM);
    }

    /**
     * Unknown kinds give false rather than an exception.
     */
    public boolean hasItem(int kind) {
        switch (kind) {
            case KIND_PHONE:
                return !this.mPhones.isEmpty();

            case KIND_EMAIL:
                return !this.mEmails.isEmpty();

            case KIND_IM:
                return !this.mIms.isEmpty();

            case KIND_POSTAL:
                return !this.mPostals.isEmpty();

            case KIND_ORGANIZATION:
                return !this.mOrgs.isEmpty();
            default:
                return false;
        }
    }

    public boolean hasOrganization() {
        return hasItem(KIND_ORGANIZATION);
    }

    public boolean hasPhone() {
        return hasItem(KIND_PHONE);
    }

    private static void LOGD(String message) {
    }

    public void print() {

        LOGD("--------------print--------------------");
        LOGD("id =====" + mId + " ,,,name ======" + mDisplayName);
        LOGD("--------------print phones-------------");
        printVector(mPhones);
        LOGD("--------------print emails-------------");
        printVector(mEmails);
        LOGD("--------------print ims----------------");
        printVector(mIms);
        LOGD("--------------print postals------------");
        printVector(mPostals);
        LOGD("--------------print orgs---------------");
        printVector(mOrgs);

    }

    /**
     * Leaves the id, name and photo unchanged.
     */
    public void removeAllInfo() {
        mPhones.clear();
        mEmails.clear();
        mIms.clear();
        mPostals.clear();
        mOrgs.clear();
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setPhoto(Drawable mPhoto) {
        this.mPhoto = mPhoto;
    }

    /**
     * The fields are package-private, so code in this package reads and sets them directly; kind
     * decides which list addItem uses.
     */
    public static class Item {
        int kind;

        int type;

        String label;

        String data;

        /**
         * Set by the Contact add methods, and null until the item is added to a contact.
         */
        Contact owner;

        public Item() {
        }

        public Item(int kind, int type, String label, String data) {
            super();
            this.kind = kind;
            this.type = type;
            this.label = label;
            this.data = data;
        }
    }

    /**
     * Adds protocol, which no constructor sets, so it stays 0 until it is assigned.
     */
    public static class ImItem extends Item {

        int protocol;

        public ImItem() {
        }

        public ImItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }

    /**
     * printVector prints company and title instead of data for these items.
     */
    public static class OrgItem extends Item {

        String company;

        String title;

        public OrgItem() {
        }

        public OrgItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }

    /**
     * Splits a postal address into parts; the constructors set only the base Item fields, so these
     * stay null until assigned.
     */
    public static class PostalItem extends Item {
        String pobox;

        String neighborhood;

        String street;

        String city;

        String region;

        String postcode;

        String country;

        public PostalItem() {
        }

        public PostalItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }
}
