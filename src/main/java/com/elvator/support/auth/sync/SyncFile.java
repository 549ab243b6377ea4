/*
 * Holds one backup entry. fastjson fills it from each element of the server's "items" array
 * through the setters. SyncFragment reads it to build its rows, and the chosen entry is passed to
 * the recover handler.
 */
package com.elvator.support.auth.sync;

/**
 * One backup on the cloud server: {"id":..,"name":..,"size":..,"cdate":ms}.
 */
public class SyncFile {
    private int id;
    private String name;
    private long size;
    /**
     * Creation time in epoch milliseconds, which SyncFragment turns into a Date for the row title.
     */
    private long cdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }
}
