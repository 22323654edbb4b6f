/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.jq.meihuishidai.bean;

public class NotificationBean {
}
