package com.symetia.common;

/**
 * Each value except ALL (0) is a distinct power of two, so several types can share one int mask.
 * 32768 and 524288 are not assigned.
 */
public enum STQueryStatusType {
	/**
	 * 查询所有状态
	 */
	ALL(0),
	
	/**
	 * 查询通信模块状态模块
	 */
	COMMUNICATION_MODULE(1),

	/**
	 * 查询wifi模块状态
	 */
	WIFI_MODULE(2),

	/**
	 * 查询GPS模块状态
	 */
	GPS_MODULE(4),

	/**
	 * 查询蓝牙状态
	 */
	BLUETOOTH_MODULE(8),

	/**
	 * 查询通道状态
	 */
	CHANNEL_STATUS(16),

	/**
	 * 查询存储模块状态
	 */
	STORAGE_MODULE(32),

	/**
	 * 查询面板按键状态
	 */
	KEY_STATUS(64),

	/**
	 * 查询io状态
	 */
	IO_STATUS(128),

	/**
	 * 查询服务器状态
	 */
	CENTER_SERVER_STATUS(256),

	/**
	 * 查询Canbox关联状态
	 */
	CANBOX_STATUS(512),

	/**
	 * 查询遥控相关状态
	 */
	REMOTE_DEVICE_STATUS(1024),

	/**
	 * 查询串口状态
	 */
	SERIAL_STATUS(2048),

	/**
	 * 查询CAN状态
	 */
	CAN_STATUS(4096),

	/**
	 * 查询电子锁状态
	 */
	ELECTRONIC_LOCK_STATUS(8192),

	/**
	 * 查询ESIM状态
	 */
	ESIM_STATUS(16384),

	/**
	 * 查询温模传感器状态
	 */
	TEMPERATURE_SENSOR_STATUS(65536),

	/**
	 * 查询通用传感器连接状态
	 */
	CHANGYUN_GENERAL_SENSOR_STATUS(131072),

	/**
	 * 查询当前车型指向的 DT1 Obd 车型文件列表
	 */
	DT1_CAR_TYPE_LIST(262144),

	/**
	 * 查询数据安全键
	 */
	DATA_SECURITY_KEY(1048576),

	/**
	 * Lumi查询硬盘健康状态
	 */
	LUMI_HDD_HEALTH_STATUS_KEY(2097152);

	private int value = 0;

	STQueryStatusType(int value){
		this.value = value;
	}

	/**
	 * Returns the bit value given in the declaration, not the ordinal.
	 */
	public int getValue(){
		return  this.value;
	}
}
