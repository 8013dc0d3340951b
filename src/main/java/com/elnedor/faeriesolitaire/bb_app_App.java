/*
 * The base app, whose lifecycle hooks do nothing and return 0 until a subclass overrides them.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's App: the app the device runs. Creating one registers it with the device, which runs the
 * last one created.
 */
class bb_app_App {
	public bb_app_App g_new() {
		// Registration happens in the constructor, which is why the last app created is the one
		// that runs. A subclass must call super.g_new to be run.
		bb_device.bb_device_app = this;
		return this;
	}

	public int m_OnCreate() {
		return 0;
	}

	public int m_OnUpdate() {
		return 0;
	}

	public int m_OnRender() {
		return 0;
	}

	public int m_OnSuspend() {
		return 0;
	}

	public int m_OnResume() {
		return 0;
	}
}
