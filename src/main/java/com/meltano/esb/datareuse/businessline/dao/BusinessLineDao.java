/*
 * Business line data access: the inherited insert, update, delete and find-by-id calls plus a
 * drop-down list query.
 */
package com.meltano.esb.datareuse.businessline.dao;

import com.meltano.esb.DaoBasic;
import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.businessline.entity.BusinessLine;

import java.util.List;

public interface BusinessLineDao extends DaoBasic<BusinessLine> {

	public List<DropListEntity> getBusinessLineDropList() throws Exception;
}
