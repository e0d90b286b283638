package com.meituan.banma.base.common;

/** Marks a class whose members keep their names in a shrunk build (models read and written by reflection). */
public interface NoProguard {
}
