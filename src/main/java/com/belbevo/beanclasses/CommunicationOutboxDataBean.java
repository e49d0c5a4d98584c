package com.belbevo.beanclasses;

/** A sent message: the same fields as a received one. */
public class CommunicationOutboxDataBean extends CommunicationDataBean {
}
