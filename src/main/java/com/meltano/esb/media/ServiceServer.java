/*
 * Empty marker type for the server side of a service call.
 */
package com.meltano.esb.media;

public interface ServiceServer {
}
