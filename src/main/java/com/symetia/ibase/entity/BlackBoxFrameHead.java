/*
 * Holds the header of one frame: a timestamp entity, an item count, a frame length and whether the
 * payload needs decrypting, all given to the constructor.
 */
package com.symetia.ibase.entity;

public class BlackBoxFrameHead {
    DateTimeEntity dateTimeEntity;
    long itemCount;
    long frameLength ;
    /**
     * Has no setter, so outside this package it stays as constructed.
     */
    boolean isNeedDecrypt ;

    public BlackBoxFrameHead(DateTimeEntity dateTimeEntity, long itemCount, long frameLength, boolean isNeedDecrypt) {
        this.dateTimeEntity = dateTimeEntity;
        this.itemCount = itemCount;
        this.frameLength = frameLength;
        this.isNeedDecrypt = isNeedDecrypt;
    }

    public DateTimeEntity getDateTimeEntity() {
        return dateTimeEntity;
    }

    public void setDateTimeEntity(DateTimeEntity dateTimeEntity) {
        this.dateTimeEntity = dateTimeEntity;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public long getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(long frameLength) {
        this.frameLength = frameLength;
    }

    public boolean isNeedDecrypt() {
        return isNeedDecrypt;
    }

    /**
     * Leaves isNeedDecrypt out, so two heads that differ only in that flag print alike.
     */
    @Override
    public String toString() {
        return "BlackBoxFrameHead{" +
                "dateTimeEntity=" + dateTimeEntity +
                ", itemCount=" + itemCount +
                ", frameLength=" + frameLength +
                '}';
    }
}
