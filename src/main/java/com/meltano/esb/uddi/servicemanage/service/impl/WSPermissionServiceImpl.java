/*
 * Exposes requester permission and authentication checks as a JAX-WS endpoint. Each operation
 * hands its arguments unchanged to the injected RequesterQueryService and returns its result,
 * which is a String for the checks and a metadata list for queryAuthMetadata. Only checkPermission
 * differs: it catches failures itself.
 */
package com.meltano.esb.uddi.servicemanage.service.impl;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.queryservice.service.RequesterQueryService;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.service.WSPermissionService;

import java.util.List;

import javax.jws.WebService;

@WebService
public class WSPermissionServiceImpl implements WSPermissionService {
	/**
	 * Set through the setter. Every operation needs it.
	 */
	private RequesterQueryService requesterQueryService;
	
	public String checkRequesterPermission(String account, String password,
			String serviceId, String[] resultColumn, String[] orderColumn,
			String[] whereColumn) throws Exception {
		return this.requesterQueryService.checkRequesterPermission(account, password, serviceId, resultColumn, orderColumn, whereColumn);
	}
	public void setRequesterQueryService(RequesterQueryService requesterQueryService) {
		this.requesterQueryService = requesterQueryService;
	}

	public String authenticate(String account, String password) throws Exception {
		return requesterQueryService.authenticate(account, password);
	}

	/**
	 * methodName is ignored, so the result equals checkServicePermission's. Any exception becomes
	 * the UNKNOW_EER error code instead of a SOAP fault.
	 */
	public String checkPermission(String account, String serviceId,
			String methodName) {
		try {
			return this.requesterQueryService.checkServicePermission(account, serviceId);
		} catch (Exception e) {
			e.printStackTrace();
			return Constants.ServiceResponseError.UNKNOW_EER.getValue();
		}
	}

	public String checkDataReusePermission(String account, String serviceId,
			String[] resultColumn, String[] orderColumn, String[] whereColumn)
			throws Exception {
		return this.requesterQueryService.checkDataReusePermission(account, serviceId, resultColumn, orderColumn, whereColumn);
	}

	public String checkServicePermission(String account, String serviceid)
			throws Exception {
		return this.requesterQueryService.checkServicePermission(account, serviceid);
	}
	public List<ServiceMetadataEntity> queryAuthMetadata(ServiceQueryEntity queryEntity)
			throws Exception {
		return this.requesterQueryService.queryAuthMetadata(queryEntity);
	}
}
