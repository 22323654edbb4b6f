/*
 * Holds a public, mutable path string that stays null until assigned after construction.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新图片
 */
public class UpdateImageEven {
	public String path;
	public UpdateImageEven(){}
}
