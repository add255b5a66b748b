package com.ixretec.ixretec.api.model

/**
 * The service types of a community; value is the service_type on the wire.
 */
enum class IxretecService(val value: String) {
    ALARM("alarm"),
    BOOKING("booking"),
    CUSTOM("custom"),
    ENERGYCONSUMPTION("energyconsumption"),
    FOOTFALL("footfall"),
    FORMS("forms"),
    HORECABAN("horecaban"),
    QUADERO("quadero"),
    SALTO("salto"),
    STOREBAN("storeban"),
    TURNOVER("turnover");

    override fun toString(): String = value
}
