package com.symetia.gdstool.entity;

/**
 * The GDS box's server parameters as last read from it: server IP or domain name, TCP and UDP
 * ports and the protocol type ("0" or "1"). A field stays null until the box has reported it.
 */
public class ServerParam {
	private String ip;
	private String tcpPort;
	private String udpPort;
	private String agreementType;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getTcpPort() {
		return tcpPort;
	}

	public void setTcpPort(String tcpPort) {
		this.tcpPort = tcpPort;
	}

	public String getUdpPort() {
		return udpPort;
	}

	public void setUdpPort(String udpPort) {
		this.udpPort = udpPort;
	}

	public String getAgreementType() {
		return agreementType;
	}

	public void setAgreementType(String agreementType) {
		this.agreementType = agreementType;
	}
}
