package com.meltano.esb;

/**
 * @desc 基本dao,只定义常用的COPY
 */
public interface DaoBasic<T> {
	/**
	 * 插入
	 * @param obj
	 * @throws Exception
	 */
	public void insert(T obj) throws Exception;
	
	/**
	 * 修改
	 * @param obj
	 * @throws Exception
	 */
	public void update(T obj) throws Exception;
	
	/**
	 * 删除
	 * @param id
	 * @throws Exception
	 */
	public void delete(Object id) throws Exception;
	
	/**
	 * 通过Id查询
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public T findObjectById(Object id)	throws Exception;

}
