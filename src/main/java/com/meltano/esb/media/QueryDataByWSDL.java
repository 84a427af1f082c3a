/*
 * Marker interface with no members, implemented by QueryDataByWSDLiImpl.
 */
package com.meltano.esb.media;

public interface QueryDataByWSDL {
}
