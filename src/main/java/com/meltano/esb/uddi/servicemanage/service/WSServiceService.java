/*
 * Exposes web service operations to register, look up by id and update a service, with register
 * and update also taking the requester's credentials.
 */
package com.meltano.esb.uddi.servicemanage.service;

import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;

import java.util.List;

import javax.jws.WebService;

/**
 * The name attribute sets the published port type name to this class-style string instead of the
 * interface name.
 */
@WebService(name = "com.meltano.esb.uddi.servicemanage.service.impl.ServiceServiceImpl")
public interface WSServiceService {
	public WSServiceEntity regService(String requestor,
			String requestorPassword,
			List<ServiceMetadataEntity> serviceMetadataEntitys,
			WSServiceEntity wserviceEntity) throws Exception;

	public WSServiceEntity findServiceEntityByServiceid(String serviceid)
			throws Exception;

	public WSServiceEntity updateService(String requestor,
			String requestorPassword,
			List<ServiceMetadataEntity> serviceMetadataEntitys,
			WSServiceEntity wserviceEntity) throws Exception;
}
