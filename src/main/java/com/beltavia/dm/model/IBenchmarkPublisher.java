package com.beltavia.dm.model;

/**
 * Receives the entries a running benchmark records.
 */
public interface IBenchmarkPublisher {
	void publish(BenchmarkEntry entry);
}
