/*
 * Holds a device identifier plus manufacturer and model strings; the three-argument constructor
 * calls the one-argument one first, so uuid is set before the other two fields.
 */
package com.evrovan.speech.entity;

public class DeviceInfo {

    public String uuid;
    public String manufacturer;
    public String model;

    public DeviceInfo(String uuid){
        this.uuid = uuid;
    }

    /**
     * Joins the two fields with an underscore; a field that was never set prints as "null", so a
     * uuid-only instance gives "null_null".
     */
    public String getManufacturerAndmodel(){
        return manufacturer + "_" + model;
    }

    public String getUuid(){
        return uuid;
    }

    public DeviceInfo(String uuid, String manufacturer, String model){
        this(uuid);
        this.manufacturer = manufacturer;
        this.model = model;
    }

}
