/*
 * Lets an object supply, through one method, the string it offers for speaking.
 */
package com.elvator.common.speaker;

public interface Readable {

	String getSpeakStringToRead();
}
