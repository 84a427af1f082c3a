/*
 * Gives read access to a service query's condition, ordering and the list of shared items the
 * caller asks for.
 */
package com.meltano.esb.media;

/**
 * 服务参数: 查询条件、排序与所需的共享项
 */
public interface ServiceParams {

	public String getCondition();

	public String getOrderby();

	public String[] getRequireditems();
}
