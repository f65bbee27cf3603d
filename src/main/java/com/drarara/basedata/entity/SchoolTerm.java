/*
 * Serializable holder of the school-year text and the term text of one term.
 */
package com.drarara.basedata.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 学期 实体类
 */
@Data
public class SchoolTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 学年，如 2026-2027
	 */
	private String schoolYear;
	/**
	 * 学期
	 */
	private String schoolTerm;

}
