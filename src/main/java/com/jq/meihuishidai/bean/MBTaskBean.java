/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.jq.meihuishidai.bean;

public class MBTaskBean {
}
