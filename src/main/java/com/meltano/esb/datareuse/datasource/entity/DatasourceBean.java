/*
 * Holds one registered data source: its JDBC connection details and pool sizes, as plain
 * serializable properties. DynamicDatasoureManagerUtil reads this bean to build and start a
 * connection pool. That pool's name is ds_name, and the pool takes its driver, URL, user,
 * password, validation query and sizes from this bean.
 */
package com.meltano.esb.datareuse.datasource.entity;

import java.io.Serializable;

/**
 * 已登记的数据源
 */
public class DatasourceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Also the pool name, so two sources with the same name share one pool.
	 */
	private String ds_name;
	private String jdbc_url;
	private String db_type;
	/**
	 * Used as the pool's maximum size.
	 */
	private int maxnumactive;
	/**
	 * Neither numactive nor numidle is read when the pool is started.
	 */
	private int numactive;
	private int numidle;
	private String driver;
	private String username;
	private String password;
	private String validation_query;
	/**
	 * Used as both the initial connection count and the minimum pool size. For example, minnumidle
	 * 2 and maxnumactive 10 give a pool that opens 2 connections at start and grows to at most 10;
	 * when unset, the int fields stay 0.
	 */
	private int minnumidle;

	public String getDs_name() {
		return ds_name;
	}

	public void setDs_name(String ds_name) {
		this.ds_name = ds_name;
	}

	public String getJdbc_url() {
		return jdbc_url;
	}

	public void setJdbc_url(String jdbc_url) {
		this.jdbc_url = jdbc_url;
	}

	public String getDb_type() {
		return db_type;
	}

	public void setDb_type(String db_type) {
		this.db_type = db_type;
	}

	public int getMaxnumactive() {
		return maxnumactive;
	}

	public void setMaxnumactive(int maxnumactive) {
		this.maxnumactive = maxnumactive;
	}

	public int getNumactive() {
		return numactive;
	}

	public void setNumactive(int numactive) {
		this.numactive = numactive;
	}

	public int getNumidle() {
		return numidle;
	}

	public void setNumidle(int numidle) {
		this.numidle = numidle;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getValidation_query() {
		return validation_query;
	}

	public void setValidation_query(String validation_query) {
		this.validation_query = validation_query;
	}

	public int getMinnumidle() {
		return minnumidle;
	}

	public void setMinnumidle(int minnumidle) {
		this.minnumidle = minnumidle;
	}
}
