/*
 * Empty implementation of the member-less QueryDataByWSDL marker interface.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.QueryDataByWSDL;

public class QueryDataByWSDLiImpl implements QueryDataByWSDL {
}
