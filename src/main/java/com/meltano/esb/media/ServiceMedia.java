/*
 * Declares a single step that maps one service result to another.
 */
package com.meltano.esb.media;

public interface ServiceMedia {
	ServiceResult to(ServiceResult serviceresult) ;
}
