/*
 * Request object carrying accountNo, an image as a byte array, and the Strings nextAttID, path and
 * refNum, on top of the fields of RequestCommonDT. Each field is set and read through a plain
 * accessor pair with no checks, so any of them may be null.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class UploadImgReqDT extends RequestCommonDT {

    private static final long serialVersionUID = 1L;

    private String accountNo;
    /**
     * The setter stores the caller's array reference and the getter returns it unchanged, so later
     * writes to that array show through this object.
     */
    private byte[] byteImgArray;
    private String nextAttID;
    private String path;
    private String refNum;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public byte[] getByteImgArray() {
        return byteImgArray;
    }

    public void setByteImgArray(byte[] byteImgArray) {
        this.byteImgArray = byteImgArray;
    }

    public String getNextAttID() {
        return nextAttID;
    }

    public void setNextAttID(String nextAttID) {
        this.nextAttID = nextAttID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }
}
