/*
 * Starts the scheduled task service when the web application starts and stops it when the
 * application shuts down.
 */
package com.meltano.esb.uddi.servicemanage.web;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.frameworkset.task.TaskService;

/**
 * 随应用启动和停止定时任务 (org/frameworkset/task/quarts-task.xml 中配置的任务)
 */
public class TaskServiceListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent sce) {
		TaskService.getTaskService().startService();
	}

	public void contextDestroyed(ServletContextEvent sce) {
		TaskService.getTaskService().stopService();
	}
}
