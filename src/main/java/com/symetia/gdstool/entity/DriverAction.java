/*
 * A plain data holder whose only logic is getTotalCount and toString. Seven single events keep one
 * int count and one String time each; nine grouped events keep an int array of per-kind counts and
 * a String array one slot longer. Every array is allocated on construction, so before any report a
 * group reads as all zeros and null times. Getters return the stored arrays themselves and setters
 * store whatever array they are given, so callers share state with this object.
 */
package com.symetia.gdstool.entity;

import java.util.Arrays;

/**
 * Counts and last times (yyyy-MM-dd HH:mm:ss) of the driver events the GDS box reported, filled by
 * DriverActionService and shown by DriverActionFragment. An event with several kinds keeps one
 * count per kind and one time per kind, plus the time of the group's latest event in the last
 * slot of its time array.
 */
public class DriverAction {
	/**
	 * Single events: one running count and one last time each, the counts starting at 0 and the
	 * times at null.
	 */
	private int illegalDriveCount;
	private String illegalDriveLastTime;
	private int overSpeedCount;
	private String overSpeedLastTime;
	private int fatigueDrivingCount;
	private String fatigueDrivingLastTime;
	private int batteryAbnormalCount;
	private String batteryAbnormalLastTime;
	private int liquidTemperatureCount;
	private String liquidTemperatureLastTime;
	private int glideCount;
	private String glideCountLastTime;
	private int runOffCount;
	private String runOffLastTime;
	/** illegal start, bits 1-6 of the base group */
	private int[] illegalStartCount = new int[6];
	/**
	 * Seven slots against six counts: indices 0-5 pair with illegalStartCount, and index 6 holds
	 * the group's latest time.
	 */
	private String[] illegalStartLastTime = new String[7];
	/** brake protection, bits 7-14 of the base group */
	private int[] brakeProtectCount = new int[8];
	/**
	 * Nine slots against eight counts: indices 0-7 pair with brakeProtectCount, and index 8 is the
	 * group's latest.
	 */
	private String[] brakeProteLastTime = new String[9];
	/** engine over-revving */
	private int[] overturnCount = new int[3];
	/**
	 * Three kinds, four time slots, index 3 the group's latest; kick-down, idling, sharp turn,
	 * rapid acceleration and rapid deceleration use the same 3-and-4 layout.
	 */
	private String[] overturnLasttime = new String[4];
	/** kick-down */
	private int[] kickdownCount = new int[3];
	private String[] kickdownLasttime = new String[4];
	/** idling too long */
	private int[] idlestopCount = new int[3];
	private String[] idlestopLasttime = new String[4];
	/** illegal parking */
	private int[] illegalParkCount = new int[4];
	/**
	 * Four parking kinds, so five time slots with the group's latest at index 4.
	 */
	private String[] illegalParkLastTime = new String[5];
	/** sharp turn */
	private int[] sharpTurnCount = new int[3];
	private String[] sharpTurnLastTime = new String[4];
	/** rapid acceleration */
	private int[] rapidAccCount = new int[3];
	private String[] rapidAccLastTime = new String[4];
	/** rapid deceleration */
	private int[] rapidDecCount = new int[3];
	private String[] rapidDecLastTime = new String[4];

	/**
	 * The total count of an event group: the sum of its per-kind counts, 0 for none yet.
	 */
	public static int getTotalCount(int[] counts) {
		// Adds every element in index order: for {2,0,1,0,0,0,0,3} the result is 6, a fresh
		// all-zero array gives 0, a null array throws NullPointerException at the loop, and totals
		// past Integer.MAX_VALUE wrap negative.
		int sum = 0;
		for (int count : counts) {
			sum += count;
		}
		return sum;
	}

	public int getIllegalDriveCount() {
		return illegalDriveCount;
	}

	/**
	 * Replaces the count outright; nothing in this class increments it, so the caller passes the
	 * new running total.
	 */
	public void setIllegalDriveCount(int illegalDriveCount) {
		this.illegalDriveCount = illegalDriveCount;
	}

	public void setIllegalDriveLastTime(String illegalDriveLastTime) {
		this.illegalDriveLastTime = illegalDriveLastTime;
	}

	public int getOverSpeedCount() {
		return overSpeedCount;
	}

	public void setOverSpeedCount(int overSpeedCount) {
		this.overSpeedCount = overSpeedCount;
	}

	/**
	 * Null until a report has set it.
	 */
	public String getOverSpeedLastTime() {
		return overSpeedLastTime;
	}

	/**
	 * Any string is kept as given; the date format is not checked here.
	 */
	public void setOverSpeedLastTime(String overSpeedLastTime) {
		this.overSpeedLastTime = overSpeedLastTime;
	}

	public int getFatigueDrivingCount() {
		return fatigueDrivingCount;
	}

	public void setFatigueDrivingCount(int fatigueDrivingCount) {
		this.fatigueDrivingCount = fatigueDrivingCount;
	}

	public String getFatigueDrivingLastTime() {
		return fatigueDrivingLastTime;
	}

	public void setFatigueDrivingLastTime(String fatigueDrivingLastTime) {
		this.fatigueDrivingLastTime = fatigueDrivingLastTime;
	}

	public int getBatteryAbnormalCount() {
		return batteryAbnormalCount;
	}

	public void setBatteryAbnormalCount(int batteryAbnormalCount) {
		this.batteryAbnormalCount = batteryAbnormalCount;
	}

	public String getBatteryAbnormalLastTime() {
		return batteryAbnormalLastTime;
	}

	public void setBatteryAbnormalLastTime(String batteryAbnormalLastTime) {
		this.batteryAbnormalLastTime = batteryAbnormalLastTime;
	}

	public int getLiquidTemperatureCount() {
		return liquidTemperatureCount;
	}

	public void setLiquidTemperatureCount(int liquidTemperatureCount) {
		this.liquidTemperatureCount = liquidTemperatureCount;
	}

	public void setLiquidTemperatureLastTime(String liquidTemperatureLastTime) {
		this.liquidTemperatureLastTime = liquidTemperatureLastTime;
	}

	public int getGlideCount() {
		return glideCount;
	}

	public void setGlideCount(int glideCount) {
		this.glideCount = glideCount;
	}

	public String getGlideCountLastTime() {
		return glideCountLastTime;
	}

	public void setGlideCountLastTime(String glideCountLastTime) {
		this.glideCountLastTime = glideCountLastTime;
	}

	public int getRunOffCount() {
		return runOffCount;
	}

	public void setRunOffCount(int runOffCount) {
		this.runOffCount = runOffCount;
	}

	public String getRunOffLastTime() {
		return runOffLastTime;
	}

	public void setRunOffLastTime(String runOffLastTime) {
		this.runOffLastTime = runOffLastTime;
	}

	/**
	 * Returns the stored array, not a copy: writing into it changes this object, and
	 * getTotalCount(getIllegalStartCount()) gives the group total.
	 */
	public int[] getIllegalStartCount() {
		return illegalStartCount;
	}

	/**
	 * Stores the reference as given, with no length check and null allowed; later writes by the
	 * caller show up here.
	 */
	public void setIllegalStartCount(int[] illegalStartCount) {
		this.illegalStartCount = illegalStartCount;
	}

	public String[] getIllegalStartLastTime() {
		return illegalStartLastTime;
	}

	/**
	 * The group's latest time sits at the last index of whichever array is stored, so an array of
	 * a different length moves that slot.
	 */
	public void setIllegalStartLastTime(String[] illegalStartLastTime) {
		this.illegalStartLastTime = illegalStartLastTime;
	}

	public int[] getBrakeProtectCount() {
		return brakeProtectCount;
	}

	public void setBrakeProtectCount(int[] brakeProtectCount) {
		this.brakeProtectCount = brakeProtectCount;
	}

	/**
	 * Returns the live nine-slot array unless a setter replaced it.
	 */
	public String[] getBrakeProteLastTime() {
		return brakeProteLastTime;
	}

	public void setBrakeProteLastTime(String[] brakeProteLastTime) {
		this.brakeProteLastTime = brakeProteLastTime;
	}

	public int[] getOverturnCount() {
		return overturnCount;
	}

	public void setOverturnCount(int[] overturnCount) {
		this.overturnCount = overturnCount;
	}

	/**
	 * Index 3 of the live array holds the group's latest over-rev time unless a different-length
	 * array was set.
	 */
	public String[] getOverturnLasttime() {
		return overturnLasttime;
	}

	public void setOverturnLasttime(String[] overturnLasttime) {
		this.overturnLasttime = overturnLasttime;
	}

	public int[] getKickdownCount() {
		return kickdownCount;
	}

	public void setKickdownCount(int[] kickdownCount) {
		this.kickdownCount = kickdownCount;
	}

	public String[] getKickdownLasttime() {
		return kickdownLasttime;
	}

	public void setKickdownLasttime(String[] kickdownLasttime) {
		this.kickdownLasttime = kickdownLasttime;
	}

	public int[] getIdlestopCount() {
		return idlestopCount;
	}

	public void setIdlestopCount(int[] idlestopCount) {
		this.idlestopCount = idlestopCount;
	}

	public String[] getIdlestopLasttime() {
		return idlestopLasttime;
	}

	public void setIdlestopLasttime(String[] idlestopLasttime) {
		this.idlestopLasttime = idlestopLasttime;
	}

	/**
	 * Returns the live array; with the default layout its four entries sum through getTotalCount
	 * to the parking total.
	 */
	public int[] getIllegalParkCount() {
		return illegalParkCount;
	}

	public void setIllegalParkCount(int[] illegalParkCount) {
		this.illegalParkCount = illegalParkCount;
	}

	public String[] getIllegalParkLastTime() {
		return illegalParkLastTime;
	}

	public void setIllegalParkLastTime(String[] illegalParkLastTime) {
		this.illegalParkLastTime = illegalParkLastTime;
	}

	public int[] getSharpTurnCount() {
		return sharpTurnCount;
	}

	public void setSharpTurnCount(int[] sharpTurnCount) {
		this.sharpTurnCount = sharpTurnCount;
	}

	public String[] getSharpTurnLastTime() {
		return sharpTurnLastTime;
	}

	public void setSharpTurnLastTime(String[] sharpTurnLastTime) {
		this.sharpTurnLastTime = sharpTurnLastTime;
	}

	public int[] getRapidAccCount() {
		return rapidAccCount;
	}

	public void setRapidAccCount(int[] rapidAccCount) {
		this.rapidAccCount = rapidAccCount;
	}

	public String[] getRapidAccLastTime() {
		return rapidAccLastTime;
	}

	public void setRapidAccLastTime(String[] rapidAccLastTime) {
		this.rapidAccLastTime = rapidAccLastTime;
	}

	/**
	 * Returns the live three-count array; its times are in rapidDecLastTime, with the group's
	 * latest at index 3.
	 */
	public int[] getRapidDecCount() {
		return rapidDecCount;
	}

	/**
	 * Like the other array setters, this replaces the whole group at once, so counts and times can
	 * get out of step if only one of the pair is set.
	 */
	public void setRapidDecCount(int[] rapidDecCount) {
		this.rapidDecCount = rapidDecCount;
	}

	public String[] getRapidDecLastTime() {
		return rapidDecLastTime;
	}

	public void setRapidDecLastTime(String[] rapidDecLastTime) {
		this.rapidDecLastTime = rapidDecLastTime;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each group in index order, a null time as "null" and a null array
		// as "null" rather than throwing, so toString works at any point, even before any report.
		return "DriverAction{"
				+ "illegalDriveCount=" + illegalDriveCount
				+ ", illegalDriveLastTime=" + illegalDriveLastTime
				+ ", overSpeedCount=" + overSpeedCount
				+ ", overSpeedLastTime=" + overSpeedLastTime
				+ ", fatigueDrivingCount=" + fatigueDrivingCount
				+ ", fatigueDrivingLastTime=" + fatigueDrivingLastTime
				+ ", batteryAbnormalCount=" + batteryAbnormalCount
				+ ", batteryAbnormalLastTime=" + batteryAbnormalLastTime
				+ ", liquidTemperatureCount=" + liquidTemperatureCount
				+ ", liquidTemperatureLastTime=" + liquidTemperatureLastTime
				+ ", glideCount=" + glideCount
				+ ", glideCountLastTime=" + glideCountLastTime
				+ ", runOffCount=" + runOffCount
				+ ", runOffLastTime=" + runOffLastTime
				+ ", illegalStartCount=" + Arrays.toString(illegalStartCount)
				+ ", illegalStartLastTime=" + Arrays.toString(illegalStartLastTime)
				+ ", brakeProtectCount=" + Arrays.toString(brakeProtectCount)
				+ ", brakeProteLastTime=" + Arrays.toString(brakeProteLastTime)
				+ ", overturnCount=" + Arrays.toString(overturnCount)
				+ ", overturnLasttime=" + Arrays.toString(overturnLasttime)
				+ ", kickdownCount=" + Arrays.toString(kickdownCount)
				+ ", kickdownLasttime=" + Arrays.toString(kickdownLasttime)
				+ ", idlestopCount=" + Arrays.toString(idlestopCount)
				+ ", idlestopLasttime=" + Arrays.toString(idlestopLasttime)
				+ ", illegalParkCount=" + Arrays.toString(illegalParkCount)
				+ ", illegalParkLastTime=" + Arrays.toString(illegalParkLastTime)
				+ ", sharpTurnCount=" + Arrays.toString(sharpTurnCount)
				+ ", sharpTurnLastTime=" + Arrays.toString(sharpTurnLastTime)
				+ ", rapidAccCount=" + Arrays.toString(rapidAccCount)
				+ ", rapidAccLastTime=" + Arrays.toString(rapidAccLastTime)
				+ ", rapidDecCount=" + Arrays.toString(rapidDecCount)
				+ ", rapidDecLastTime=" + Arrays.toString(rapidDecLastTime) + "}";
	}
}
