/*
 * Resends status to each provider flagged for a rescan, then clears the flag. The service bean is
 * looked up by name from the web application context on every run.
 */
package com.meltano.esb.uddi.servicemanage.service.impl;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;

import java.util.List;

import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

public class UddiQuartResetStatus {
	private ServiceService serviceService;
	public UddiQuartResetStatus(){
		
	}
	public void resetStatus() throws Exception{
		serviceService = (ServiceService)WebApplicationContextUtils.
		getWebApplicationContext().getBeanObject("uddi_serviceService");
		// Any exception is rethrown, so one failed service ends the run. The rest stay flagged for
		// the next run.
		List<ServiceEntity> listen = serviceService.getNeedResetServiceList();
		if(listen != null && listen.size()>0){
			System.out.println("共有"+listen.size()+"个需要重写状态的服务");
			for(int i=0;i<listen.size();i++){
				try {
					ServiceEntity en = listen.get(i);
					serviceService.updateClientEntity(en);
					// The flag is cleared only after the callback succeeded, since
					// updateClientEntity throws first otherwise.
					en.setScan_flag(Constants.UsedBoolean.FALSE.getValue());
					serviceService.updateServiceEntity(en);
					System.out.println(en.getService_name()+"回写成功!");
				} catch (Exception e) {
					throw e;
				}//更新到数据库
			}
		}
	}
}
