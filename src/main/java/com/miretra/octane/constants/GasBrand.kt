/*
 * Pairs each gas brand's uppercase text with a drawable resource id. The text is the value carried
 * in brand, while resourceId points at a drawable, and several constants share one drawable.
 * generic stands apart from the named brands by carrying ic_gas_generic.
 */
package com.miretra.octane.constants

import com.miretra.octane.R

enum class GasBrand(val brand: String, val resourceId: Int) {
    /**
     * A Kotlin identifier can't start with a digit, so a leading underscore names constants whose
     * text begins with one.
     */
    _76("76", R.drawable.ic_76),
    _7Eleven("7-ELEVEN", R.drawable.ic_7_eleven),
    alon("ALON", R.drawable.ic_alon),
    bp("BP", R.drawable.ic_bp),
    /**
     * Shares ic_bp with bp, so both texts resolve to the same drawable.
     */
    bpProductNa("BP PRODUCTS NA", R.drawable.ic_bp),
    caseys("CASEYS", R.drawable.ic_caseys),
    /**
     * Both CASEYS and CASEY'S map to ic_caseys, so the text with or without the apostrophe gets
     * one drawable.
     */
    casey_s("CASEY'S", R.drawable.ic_caseys),
    cenex("CENEX", R.drawable.ic_cenex),
    chevron("CHEVRON", R.drawable.ic_chevron),
    circleK("CIRCLE K", R.drawable.ic_circlek),
    citgo("CITGO", R.drawable.ic_citgo),
    conoco("CONOCO", R.drawable.ic_conoco),
    diamondShamrock("DIAMOND SHAMROCK", R.drawable.ic_diamond_shamrock),
    esso("ESSO", R.drawable.ic_esso),
    exxon("EXXON", R.drawable.ic_exxon),
    exxonmobil("EXXONMOBIL", R.drawable.exxonmobil),
    gate("GATE", R.drawable.ic_gate),
    getGo("GET GO", R.drawable.ic_getgo),
    getty("GETTY", R.drawable.ic_getty),
    gulf("GULF", R.drawable.ic_gulf),
    hess("HESS", R.drawable.ic_hess),
    holiday("HOLIDAY", R.drawable.ic_holiday),
    irving("IRVING", R.drawable.ic_irving),
    /**
     * LOVES, PILOT, QUIKTRIP and SPEEDWAY match the brand text used in CocacolaPricingModel
     * exactly.
     */
    loves("LOVES", R.drawable.ic_loves),
    lukoil("LUKOIL", R.drawable.ic_lukoil),
    marathon("MARATHON", R.drawable.ic_marathon),
    mobil("MOBIL", R.drawable.ic_mobile),
    murphyExpress("MURPHY EXPRESS", R.drawable.ic_murphy_express),
    murphyUSA("MURPHY USA", R.drawable.ic_murphy),
    phillips66("PHILLIPS 66", R.drawable.ic_phillips_66),
    pilot("PILOT", R.drawable.ic_pilot),
    quiktrip("QUIKTRIP", R.drawable.ic_quiktrip),
    racetrac("RACETRAC", R.drawable.ic_racetrac),
    raceway("RACEWAY", R.drawable.ic_raceway),
    sheetz("SHEETZ", R.drawable.ic_sheetz),
    shell("SHELL", R.drawable.ic_shell),
    sinclair("SINCLAIR", R.drawable.ic_sinclaire),
    speedway("SPEEDWAY", R.drawable.ic_speedway),
    sunoco("SUNOCO", R.drawable.ic_sunoco),
    superamerica("SUPERAMERICA", R.drawable.ic_super_america),
    tesoro("TESORO", R.drawable.ic_tesoro),
    texaco("TEXACO", R.drawable.ic_texaco),
    valero("VALERO", R.drawable.ic_valero),
    wawa("WAWA", R.drawable.ic_wawa),
    /**
     * Holds the generic gas drawable rather than one belonging to a brand.
     */
    generic("GENERIC", R.drawable.ic_gas_generic)
}
