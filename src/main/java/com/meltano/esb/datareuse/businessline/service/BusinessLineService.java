/*
 * Service contract offering the business line drop-down list to callers.
 */
package com.meltano.esb.datareuse.businessline.service;

import com.meltano.esb.DropListEntity;

import java.util.List;

public interface BusinessLineService {

	public List<DropListEntity> getBusinessLineDropList() throws Exception;
}
