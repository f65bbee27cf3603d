/*
 * Compact student record of id, number and name, used as the value type of the tenant's
 * number-to-student map.
 */
package com.drarara.basedata.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 学生缓存信息（学号对照用）
 */
@Data
public class StudentCache implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 学生id
	 */
	private Long id;
	/**
	 * 学号
	 */
	private String studentNo;
	/**
	 * 姓名
	 */
	private String studentName;

}
