/*
 * One ATM record: code, name, address, coordinates and three further Strings, dispCurr, onlineDep
 * and status. Every value, coordinates included, is kept as an unparsed String. The class accepts
 * any text and leaves conversion and checking to callers.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class AtmsDT implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String atmCode;
    private String atmName;
    private String dispCurr;
    /**
     * latitude and longitude are separate Strings, and nothing ensures both are set together, so a
     * caller may find one null while the other holds a value.
     */
    private String latitude;
    private String longitude;
    /**
     * No fixed set of values is defined here for onlineDep or status.
     */
    private String onlineDep;
    private String status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAtmCode() {
        return atmCode;
    }

    public void setAtmCode(String atmCode) {
        this.atmCode = atmCode;
    }

    public String getAtmName() {
        return atmName;
    }

    public void setAtmName(String atmName) {
        this.atmName = atmName;
    }

    public String getDispCurr() {
        return dispCurr;
    }

    public void setDispCurr(String dispCurr) {
        this.dispCurr = dispCurr;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOnlineDep() {
        return onlineDep;
    }

    public void setOnlineDep(String onlineDep) {
        this.onlineDep = onlineDep;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
