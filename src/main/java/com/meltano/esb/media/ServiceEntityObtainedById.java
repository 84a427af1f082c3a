/*
 * Looks up the registry entity that describes a service, keyed by its service id.
 */
package com.meltano.esb.media;

import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;

public interface ServiceEntityObtainedById {
	WSServiceEntity queryServiceEntityByServiceId(String serviceid) throws Exception;
}
