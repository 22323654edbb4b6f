/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.jq.meihuishidai.bean;

public class ShopIntegralBean {
}
