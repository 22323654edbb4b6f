package com.bravafen.library.loopj;

/**
 * Provides access to a String representation of a unquoted JSON value.
 * This means, {@code getEscapedJsonValue()} should return {@code 123}
 * for Integer 123 and it should return {@code "some \"string\""}
 * (with quotes) for String {@code some "string"}.
 */
public interface JsonValueInterface {
	/**
	 * This method should return an escaped String identical to the String
	 * produced by JSONObject#quote(String jsonValue);
	 */
	public byte[] getEscapedJsonValue();
}
