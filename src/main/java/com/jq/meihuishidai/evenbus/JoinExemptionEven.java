/*
 * Event pairing a contactId with a code; both are set once in the constructor and only read
 * afterwards.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 参加免单活动
 */
public class JoinExemptionEven {

	private String contactId;
	private String code;

	public JoinExemptionEven(String contactId, String code) {
		this.contactId = contactId;
		this.code = code;
	}

	public String getContactId() {
		return contactId;
	}

	public String getCode() {
		return code;
	}
}
