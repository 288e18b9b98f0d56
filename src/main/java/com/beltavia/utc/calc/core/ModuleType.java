package com.beltavia.utc.calc.core;

/**
 * The set of services a registry is built for: one per canton, and the federal level (CH) with its
 * variants that take over a canton's rules for some services.
 */
public enum ModuleType {
	AG, AI, AR, BE, BL, BS, FR, GE, GL, GR, JU, LU, NE, NW, OW, SG, SH, SO, SZ, TG, TI, UR, VD, VS, ZG, ZH,
	CH, CH_BE, CH_OW, CH_SH, CH_SO, CH_TG, CH_UR
}
