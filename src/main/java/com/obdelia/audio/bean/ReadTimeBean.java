/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.obdelia.audio.bean;

public class ReadTimeBean {
}
