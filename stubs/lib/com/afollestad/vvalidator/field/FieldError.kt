// Stand-in for vvalidator (not served): one failed rule of one field.
package com.afollestad.vvalidator.field

data class FieldError(val id: Int, val name: String, val description: String) {
    override fun toString(): String = description
}
