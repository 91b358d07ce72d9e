package com.symetia.ibase.entity;

/**
 * State of the electronic lock, posted on the EventBus.
 */
public class ElectronicLockState {
}
