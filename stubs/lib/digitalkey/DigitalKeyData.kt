// Stand-in for the Salto JustIN Mobile SDK (not served): the digital key handed to a lock. No lock is here, so it carries nothing.
package digitalkey

class DigitalKeyData
