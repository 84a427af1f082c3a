/*
 * Empty implementation of ServiceServer, declaring no fields or methods of its own.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.ServiceServer;

public class ServiceServerImpl implements ServiceServer{
}
