/*
 * Adds nothing to BaseBusinessEntity, so only id and name are parsed.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

public class EquipmentTypeEntity extends BaseBusinessEntity{
}
