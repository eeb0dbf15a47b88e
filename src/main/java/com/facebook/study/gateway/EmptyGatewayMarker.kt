/*
 * Declares a class with no members, state or constructor arguments.
 */
package com.facebook.study.gateway

class EmptyGatewayMarker
