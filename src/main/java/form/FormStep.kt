package form

import app.form.BaseValidatedFragment

/**
 * One page of a multi-step form: a fragment that validates its own fields.
 */
typealias FormStep = BaseValidatedFragment<*>
